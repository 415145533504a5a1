/*
 * Exception with the fixed message "Unsupported template" and no constructor arguments.
 */
package team.uptech.strimmerz.domain.home

class UnsupportedTemplateException: Exception("Unsupported template")
