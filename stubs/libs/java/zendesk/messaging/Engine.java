// Stand-in for the Zendesk Messaging SDK's Engine; not the library's code.
package zendesk.messaging;

/** A conversation service behind the messaging screen (such as chat). */
public interface Engine {
    String getId();
}
