/*
 * Holds the qualifier name shared by the shoutouts module binding and its provision method.
 */
@file:JvmName("GameFlowModuleKt")

package team.uptech.strimmerz.di.authorized.game_flow.basic_flow

const val SHOUTOUTS_MODULE_INFO = "shoutouts_module_info"
