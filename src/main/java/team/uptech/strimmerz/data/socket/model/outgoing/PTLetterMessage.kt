/*
 * Answer body for a letter submission, holding the chosen letter as a string.
 */
package team.uptech.strimmerz.data.socket.model.outgoing

class PTLetterMessage constructor(val letter: String)
