package bm;

/**
 * Whether the patron's data screen offers the tutors' e-mails. The library's configuration has no
 * setting for it, so it is on.
 */
public class TutorsFeature {

    public boolean isEnabled() {
        return true;
    }
}
