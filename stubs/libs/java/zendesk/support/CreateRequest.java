// Stand-in for the Zendesk Support SDK's CreateRequest; not the library's code.
package zendesk.support;

/** A support request to be sent. */
public class CreateRequest {
    private String subject;
    private String description;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
