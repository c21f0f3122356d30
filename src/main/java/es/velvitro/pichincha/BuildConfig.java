package es.velvitro.pichincha;

/** The build's constants, as the Android build would generate them. */
public final class BuildConfig {
  public static final String APPLICATION_ID = "es.velvitro.pichincha";
}
