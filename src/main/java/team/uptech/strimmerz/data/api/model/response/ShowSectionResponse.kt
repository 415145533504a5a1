/*
 * Groups a list of show items under a single label string.
 */
package team.uptech.strimmerz.data.api.model.response

class ShowSectionResponse (val label: String, val items: List<ShowItemResponse>)
