// Stand-in for the Zendesk SDK's Configuration marker; not the library's code.
package zendesk.configurations;

/** Settings that a messaging screen is shown with. */
public interface Configuration {
}
