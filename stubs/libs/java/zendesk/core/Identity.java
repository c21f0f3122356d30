// Stand-in for the Zendesk SDK's Identity; not the library's code.
package zendesk.core;

/** Who the requests are sent as. */
public interface Identity {
}
