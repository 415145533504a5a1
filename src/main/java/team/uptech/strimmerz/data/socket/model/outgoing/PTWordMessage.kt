/*
 * Answer body for a word submission: the word plus a string-to-string proof map.
 */
package team.uptech.strimmerz.data.socket.model.outgoing

class PTWordMessage constructor(val word: String, val proof: Map<String,String>)
