/*
 * Describes a question offering a list of answer choices, with an optional image.
 */
package team.uptech.strimmerz.data.socket.model.incoming.rtb

import java.util.Date

/**
 * image defaults to null, and timeToAnswerQuestion can be reassigned.
 */
class RTBIncomingQuestionPollMessage(val id: String, val gameId: String, val roundName: String, val question: String, val answers: List<String>,
                                          var timeToAnswerQuestion: Date, val image: String? = null, )
