// Stand-in for the Zendesk Chat SDK's ChatEngine; not the library's code.
package zendesk.chat;

import zendesk.messaging.Engine;

public final class ChatEngine implements Engine {
    private ChatEngine() {
    }

    public static Engine engine() {
        return new ChatEngine();
    }

    @Override
    public String getId() {
        return "Chat";
    }
}
