/*
 * Holds a round's answers in an array and overrides equals and hashCode so both work over the
 * array's elements.
 */
package team.uptech.strimmerz.data.socket.model.incoming.rtb

data class WhoAnsweredWhat(
    val answers : Array<EndRoundAnswer>
) {
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null or differently typed argument fails here, before the cast below.
        if (javaClass != other?.javaClass) return false

        other as WhoAnsweredWhat

        if (!answers.contentEquals(other.answers)) return false

        return true
    }

    override fun hashCode(): Int {
        return answers.contentHashCode()
    }
}
