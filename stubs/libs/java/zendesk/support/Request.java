// Stand-in for the Zendesk Support SDK's Request; not the library's code.
package zendesk.support;

import zendesk.core.Identity;

/** A support request as recorded, with the id it was given and who sent it. */
public class Request {
    private final String id;
    private final String subject;
    private final String description;
    private final Identity requester;

    Request(String id, String subject, String description, Identity requester) {
        this.id = id;
        this.subject = subject;
        this.description = description;
        this.requester = requester;
    }
}
