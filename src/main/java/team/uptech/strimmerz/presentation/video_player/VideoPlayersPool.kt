/*
 * Lends out at most MAX_PLAYERS ExoPlayer instances and recycles them once that limit is reached.
 * playersList holds every player created so far. players maps an increasing acquisition key to
 * each player currently lent out, together with the callback to run when that player is taken from
 * its holder. Releasing a player only unmaps and stops it. clearPlayers notifies every current
 * holder, then stops and releases all players.
 */
package team.uptech.strimmerz.presentation.video_player

import android.content.Context
import com.google.android.exoplayer2.SimpleExoPlayer
import java.util.Date

class VideoPlayersPool(private val context: Context) {

    /**
     * Keys come from nextKey, so they are unique and ordered by acquisition, and the smallest key
     * is the oldest loan.
     */
    private val players = HashMap<Date, Pair<SimpleExoPlayer, () -> Unit>>()
    private val playersList = ArrayList<SimpleExoPlayer>()

    fun acquirePlayer(reuseCallback: () -> Unit): SimpleExoPlayer {
        return if (playersList.size < MAX_PLAYERS) {
            createNewPlayer(reuseCallback)
        } else {
            reusePlayer(reuseCallback)
        }
    }

    fun releasePlayer(player: SimpleExoPlayer) {
        val entry = players.entries.firstOrNull { it.value.first == player }

        if (entry != null) {
            players.remove(entry.key)

            player.playWhenReady = false
            player.stop()
        }
    }

    fun clearPlayers() {
        players.forEach { player ->
            player.value.second.invoke()
        }
        players.clear()

        playersList.forEach {
            it.stop()
            it.release()
        }

        playersList.clear()
    }

    private fun createNewPlayer(reuseCallback: () -> Unit): SimpleExoPlayer {
        val player = SimpleExoPlayer.Builder(context).build()
        players[nextKey()] = player to reuseCallback

        playersList.add(player)

        return player
    }

    private fun reusePlayer(reuseCallback: () -> Unit): SimpleExoPlayer {
        val player = when {
            // Every player is lent out, so the oldest loan is taken away, its holder is notified,
            // and the player is mapped again under a fresh key. For example, with players acquired
            // at keys t1 < t2 < t3, a fourth acquire takes the player from t1.
            players.size == playersList.size -> {
                val oldestEntry = players.entries.minByOrNull { it.key.time }!!

                // Call the reuse callback for the old player
                oldestEntry.value.second.invoke()

                // Reuse the player
                players.remove(oldestEntry.key)
                players[nextKey()] = oldestEntry.value.first to reuseCallback

                oldestEntry.value.first.stop()
                oldestEntry.value.first
            }
            // At least one player is free, so the first player in playersList that no entry maps
            // to is handed out.
            players.isNotEmpty() && players.size < playersList.size -> {
                val player = playersList.first { player ->
                    players.values.none { it.first == player }
                }

                player.stop()

                players[nextKey()] = player to reuseCallback
                player
            }
            // No player is lent out, so the first player ever created is handed out again.
            playersList.isNotEmpty() -> {
                val player = playersList.first()

                players[nextKey()] = player to reuseCallback

                player.stop()
                player
            }
            else -> {
                throw IllegalStateException("The player to reuse doesn't exist")
            }
        }

        return player
    }

    private fun nextKey(): Date {
        // If the newest key is 1000 and the clock still reads 1000, the next key is 1001. This
        // keeps keys unique and increasing even within the same millisecond.
        val last = players.keys.maxOfOrNull { it.time } ?: Long.MIN_VALUE
        return Date(maxOf(System.currentTimeMillis(), last + 1))
    }

    companion object {
        private const val MAX_PLAYERS = 3
    }
}
