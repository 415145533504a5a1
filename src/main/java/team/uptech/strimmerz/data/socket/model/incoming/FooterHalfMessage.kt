package team.uptech.strimmerz.data.socket.model.incoming

/**
 * One half of the join sheet's footer; every field may be missing.
 */
class FooterHalfMessage(val text: String?, val color: String?, val icon: String?)
