// Stand-in for the show's backend: starts it and sends each JSON line typed on the console to the connected app.
package stubs.server

/**
 * Port: first argument, else -Dstandin.port, else 8088. Each console line (one JSON socket
 * message, e.g. {"type":"showStatusView","payload":{...}}) goes to every connected socket.
 */
fun main(args: Array<String>) {
    val port = args.firstOrNull()?.toIntOrNull() ?: System.getProperty("standin.port")?.toIntOrNull() ?: 8088
    BackendStandIn.start(port)
    Runtime.getRuntime().addShutdownHook(Thread { BackendStandIn.shutdown() })
    BackendStandIn.log("type one JSON socket message per line to send it to the connected app; Ctrl-C stops")
    val console = System.`in`.bufferedReader()
    while (true) {
        val line = console.readLine()?.trim() ?: break
        if (line.isEmpty()) continue
        try {
            BackendStandIn.log("sent to ${BackendStandIn.push(line)} socket(s)")
        } catch (e: IllegalArgumentException) {
            BackendStandIn.log("not sent: ${e.message}")
        }
    }
    BackendStandIn.log("console closed; still serving until stopped")
    Thread.currentThread().join()
}
