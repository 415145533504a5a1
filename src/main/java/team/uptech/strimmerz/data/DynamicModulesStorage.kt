/*
 * Keeps per-module streams of dynamic content and meta bar state. setupAvailableModules fills them
 * first, and "inshow" socket messages then update them. setupAvailableModules must run before a
 * module is read or updated: until then the maps hold no subject for its type, so getters return
 * an error observable and updates are dropped. Each message's modules become Show or Hide and go
 * through incomingUpdateMessage, which also drives the SHOW module's action-needed flag. A
 * message's meta bar state reaches only the SHOW module's meta stream.
 */
package team.uptech.strimmerz.data

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import org.json.JSONObject
import team.uptech.strimmerz.data.api.model.response.templates.Template
import team.uptech.strimmerz.data.socket.SocketConnectionHolder
import team.uptech.strimmerz.data.socket.model.incoming.interaction_bar.DynamicModuleContents
import team.uptech.strimmerz.data.socket.model.incoming.interaction_bar.DynamicModuleState
import team.uptech.strimmerz.data.socket.model.incoming.interaction_bar.InShowMessage
import team.uptech.strimmerz.data.templates_parsing.MetaBarElement
import team.uptech.strimmerz.data.templates_parsing.MetaBarMapper
import team.uptech.strimmerz.data.templates_parsing.MetaBarTemplateParseAdapter
import team.uptech.strimmerz.data.templates_parsing.TemplateParseAdapter
import team.uptech.strimmerz.domain.game.interaction_modules.dynamic.DynamicModule
import team.uptech.strimmerz.domain.game.metabar.MetaBarState
import team.uptech.strimmerz.presentation.screens.games.interaction.model.ModuleType

class DynamicModulesStorage(
    socketConnectionHolder: SocketConnectionHolder
) {
    /**
     * Subjects are created only in setupAvailableModules; calling it again for the same type
     * replaces the subject, so earlier subscribers get no further updates.
     */
    private val dynamicContentUpdatesMap = HashMap<String, Subject<DynamicModuleState>>()
    private val metaUpdatesMap = HashMap<String, BehaviorSubject<MetaBarState>>()
    /**
     * As a BehaviorSubject it replays the latest flag, so new subscribers learn at once whether
     * the SHOW module has content.
     */
    private val showActionNeededEvents = BehaviorSubject.create<Boolean>()

    /**
     * The registered adapters decode the Template and MetaBarElement fields of incoming payloads.
     */
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(Template::class.java, TemplateParseAdapter())
        .registerTypeAdapter(MetaBarElement::class.java, MetaBarTemplateParseAdapter())
        .create()

    init {
        // Messages that arrive before setupAvailableModules find no subjects, so their content and
        // meta updates are lost.
        socketConnectionHolder.socketMessages().subscribe { message ->
            try {
                val messageJson = JSONObject(message)
                if (messageJson.has("type") && messageJson.getString("type") == "inshow") {
                    // A missing or non-object payload gives null, and parsing then falls back to
                    // an empty JSON object.
                    val messageJsonString = try {
                        messageJson.getJSONObject("payload").toString()
                    } catch (e: Exception) {
                        null
                    }
                    val messageObject = gson.fromJson(
                        messageJsonString ?: JSONObject().toString(),
                        InShowMessage::class.java
                    )
                    messageObject.activity.modules.forEach { module ->
                        val messageForModule = dynamicContentStateFromResponse(module)
                        incomingUpdateMessage(module.type, messageForModule)
                    }
                    // Without meta modules the bar is reset to DEFAULT rather than keeping its
                    // previous state.
                    val metaBarState = messageObject.meta?.modules
                        ?.let { MetaBarMapper.toMetaBarContent(it) }
                        ?.let { MetaBarState.Custom(it) }
                        ?: MetaBarState.DEFAULT
                    metaUpdatesMap[ModuleType.SHOW.moduleId]?.onNext(metaBarState)
                }
            } catch (e: Exception) {
                // Messages that cannot be read are skipped.
            }
        }
    }

    fun setupAvailableModules(modules: List<DynamicModule>) {
        modules.forEach {
            // The subject is created before incomingUpdateMessage so that the initial state is
            // stored, and late subscribers receive it by replay.
            dynamicContentUpdatesMap[it.type] = BehaviorSubject.create()
            incomingUpdateMessage(it.type, dynamicContentStateFromResponse(module = it.data))
            // The default is overwritten at once by the onNext below, so subscribers see the
            // module's own meta state.
            metaUpdatesMap[it.type] = BehaviorSubject.createDefault(MetaBarState.DEFAULT)
            metaUpdatesMap[it.type]?.onNext(
                it.metabar
                    ?.let { metaBarModules -> MetaBarMapper.toMetaBarContent(metaBarModules) }
                    ?.let { metaBarContent -> MetaBarState.Custom(metaBarContent) }
                    ?: MetaBarState.DEFAULT
            )
        }
    }

    private fun dynamicContentStateFromResponse(module: DynamicModuleContents): DynamicModuleState {
        // Example: if the only view has two sections whose rows are null and empty, the result is
        // Hide. One non-empty rows list in any section of any view gives Show.
        val hasContent = module.views.any { page -> page.sections.any {
            !it.rows.isNullOrEmpty()
        } }
        return if (hasContent) {
            DynamicModuleState.Show(module)
        } else {
            DynamicModuleState.Hide
        }
    }

    fun incomingUpdateMessage(moduleId: String, content: DynamicModuleState) {
        dynamicContentUpdatesMap[moduleId]?.onNext(content)
        // Only the SHOW module sets the action-needed flag: true for Show, false for Hide.
        if(moduleId == ModuleType.SHOW.moduleId) {
            showActionNeededEvents.onNext(content is DynamicModuleState.Show)
        }
    }

    fun getUpdatesForDynamicModule(moduleId: String): Observable<DynamicModuleState> {
        // An unregistered type gets an error observable instead of a thrown exception.
        return dynamicContentUpdatesMap[moduleId]
            ?: return Observable.error(Exception("Module type was not defined"))
    }

    fun getMetaUpdatesForDynamicModule(moduleId: String): Observable<MetaBarState> {
        return metaUpdatesMap[moduleId]
            ?: return Observable.error(Exception("Module type was not defined"))
    }

    fun showActionNeededEvents(): Observable<Boolean> = showActionNeededEvents
}
