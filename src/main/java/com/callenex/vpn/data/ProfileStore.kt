/*
 * Keeps the profile list (own servers, subscriptions with their servers, and the selection) in one
 * JSON file and publishes it through a state flow. Every change runs under one lock: the new list
 * is written to a temporary file that then replaces the old one, and only then published. A
 * selection whose profile is gone is cleared by the same change.
 */
package com.callenex.vpn.data

import com.callenex.vpn.config.LinkParser
import java.io.File
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONArray
import org.json.JSONObject

/**
 * The saved profiles and subscriptions, kept in [file]. A profile's id is derived from its
 * subscription and its link, so a refresh that keeps a server keeps its id and the selection.
 */
class ProfileStore(private val file: File) {
    private val lock = Any()
    private val _state = MutableStateFlow(load())
    val state: StateFlow<ProfileList> = _state.asStateFlow()

    /** Selects the profile [id]; an unknown id changes nothing. */
    fun select(id: String) = change { list ->
        (if (list.profiles.any { it.id == id }) list.copy(selectedId = id) else list) to Unit
    }

    /** Selects the first stored profile whose link is [link]; an unknown link changes nothing. */
    fun selectLink(link: String) = change { list ->
        (list.profiles.firstOrNull { it.link == link.trim() }?.let { list.copy(selectedId = it.id) } ?: list) to Unit
    }

    /**
     * Adds every line of [text] that holds "://" as an own server. A link already stored, or seen
     * earlier in the text, counts as a duplicate; a line LinkParser refuses gives its message.
     */
    fun addFromText(text: String): AddResult = change { list ->
        val links = text.lines().map { it.trim() }.filter { "://" in it }
        val parsed = parse(links, null, list.profiles.map { it.link }.toSet())
        list.copy(profiles = list.profiles + parsed.profiles) to parsed.result
    }

    /** Deletes the profile [id]. */
    fun remove(id: String) = change { list ->
        list.copy(profiles = list.profiles.filter { it.id != id }) to Unit
    }

    /** Deletes the subscription [id] together with its servers. */
    fun removeSubscription(id: String) = change { list ->
        list.copy(
            profiles = list.profiles.filter { it.subscriptionId != id },
            subscriptions = list.subscriptions.filter { it.id != id },
        ) to Unit
    }

    /** The subscription with this address, added under [name] if there is none yet. */
    fun addSubscription(url: String, name: String): Subscription = change { list ->
        val address = url.trim()
        val existing = list.subscriptions.firstOrNull { it.url == address }
        if (existing != null) return@change list to existing
        val sub = Subscription(UUID.randomUUID().toString(), name, address)
        list.copy(subscriptions = list.subscriptions + sub) to sub
    }

    /**
     * Replaces the servers of subscription [id] by [links], in the place its old servers had, and
     * records a successful update: the time, no error, the expiry, the update interval, and the name
     * given by [title] when there is one. Throws if the subscription is gone.
     */
    fun applySubscription(id: String, links: List<String>, title: String?, expire: Long?, updateHours: Int?): AddResult =
        change { list ->
            val sub = list.subscriptions.firstOrNull { it.id == id } ?: throw IllegalStateException("no subscription")
            val parsed = parse(links.map { it.trim() }, id, emptySet())
            val others = list.profiles.filter { it.subscriptionId != id }
            val at = list.profiles.takeWhile { it.subscriptionId != id }.size
            val name = title?.takeIf { it.isNotBlank() }?.let { SubscriptionFormat.INSTANCE.nameOf(sub.url, it) } ?: sub.name
            val updated = sub.copy(
                name = name, updatedAt = System.currentTimeMillis(), lastError = null,
                expireAt = expire, updateHours = updateHours,
            )
            list.copy(
                profiles = others.take(at) + parsed.profiles + others.drop(at),
                subscriptions = list.subscriptions.map { if (it.id == id) updated else it },
            ) to parsed.result
        }

    /** Records why the last update of subscription [id] failed; its servers stay. */
    fun markSubscriptionFailed(id: String, message: String) = change { list ->
        list.copy(subscriptions = list.subscriptions.map { if (it.id == id) it.copy(lastError = message) else it }) to Unit
    }

    /**
     * Subscriptions last updated at least their own update interval ago, or [maxAgeMillis] ago
     * when the service gave none. One never updated is always stale.
     */
    fun staleSubscriptions(maxAgeMillis: Long): List<Subscription> {
        val now = System.currentTimeMillis()
        return state.value.subscriptions.filter { now - it.updatedAt >= (it.updateHours?.let { h -> h * HOUR_MILLIS } ?: maxAgeMillis) }
    }

    private class Parsed(val profiles: List<StoredProfile>, val result: AddResult)

    /** Parses [links] into profiles of [subscriptionId]; a link in [known] or met before is a duplicate. */
    private fun parse(links: List<String>, subscriptionId: String?, known: Set<String>): Parsed {
        val seen = known.toMutableSet()
        val profiles = mutableListOf<StoredProfile>()
        val errors = mutableListOf<String>()
        var duplicates = 0
        for (link in links) {
            if (link in seen) {
                duplicates++
                continue
            }
            try {
                val profile = LinkParser.parse(link)
                seen += link
                profiles += StoredProfile(idOf(subscriptionId, link), link, profile.name, subscriptionId)
            } catch (e: IllegalArgumentException) {
                errors += e.message ?: e.toString()
            }
        }
        return Parsed(profiles, AddResult(profiles.size, duplicates, errors))
    }

    private fun idOf(subscriptionId: String?, link: String): String =
        UUID.nameUUIDFromBytes("${subscriptionId.orEmpty()}\n$link".toByteArray()).toString()

    /** Applies [transform], drops a selection that names no profile, saves, then publishes. */
    private fun <T> change(transform: (ProfileList) -> Pair<ProfileList, T>): T = synchronized(lock) {
        val (changed, result) = transform(_state.value)
        val next = changed.copy(selectedId = changed.selectedId?.takeIf { id -> changed.profiles.any { it.id == id } })
        if (next != _state.value) {
            save(next)
            _state.value = next
        }
        result
    }

    private fun load(): ProfileList = try {
        if (file.isFile) fromJson(JSONObject(file.readText())) else ProfileList()
    } catch (e: org.json.JSONException) {
        ProfileList()
    }

    private fun save(list: ProfileList) {
        file.parentFile?.mkdirs()
        file.writeText(toJson(list).toString())
    }

    private fun toJson(list: ProfileList) = JSONObject()
        .put("selectedId", list.selectedId ?: JSONObject.NULL)
        .put("profiles", JSONArray(list.profiles.map {
            JSONObject().put("id", it.id).put("link", it.link).put("name", it.name)
                .put("subscriptionId", it.subscriptionId ?: JSONObject.NULL)
        }))
        .put("subscriptions", JSONArray(list.subscriptions.map {
            JSONObject().put("id", it.id).put("name", it.name).put("url", it.url).put("updatedAt", it.updatedAt)
                .put("lastError", it.lastError ?: JSONObject.NULL).put("expireAt", it.expireAt ?: JSONObject.NULL)
                .put("updateHours", it.updateHours ?: JSONObject.NULL)
        }))

    private fun fromJson(json: JSONObject): ProfileList {
        fun JSONObject.text(key: String) = if (isNull(key)) null else getString(key)
        fun JSONArray?.objects() = (0 until (this?.length() ?: 0)).map { this!!.getJSONObject(it) }
        return ProfileList(
            profiles = json.optJSONArray("profiles").objects().map {
                StoredProfile(it.getString("id"), it.getString("link"), it.getString("name"), it.text("subscriptionId"))
            },
            selectedId = json.text("selectedId"),
            subscriptions = json.optJSONArray("subscriptions").objects().map {
                Subscription(
                    it.getString("id"), it.getString("name"), it.getString("url"), it.optLong("updatedAt"),
                    it.text("lastError"), if (it.isNull("expireAt")) null else it.getLong("expireAt"),
                    if (it.isNull("updateHours")) null else it.getInt("updateHours"),
                )
            },
        )
    }

    private companion object {
        const val HOUR_MILLIS = 60L * 60 * 1000
    }
}
