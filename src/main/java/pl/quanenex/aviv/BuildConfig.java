package pl.quanenex.aviv;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "pl.quanenex.vivace";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ApiProd";
  public static final int VERSION_CODE = 12;
  public static final String VERSION_NAME = "1.0.11";
}
