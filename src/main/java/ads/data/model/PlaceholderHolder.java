/*
 * Final class with no fields, methods or constructors declared.
 */
package ads.data.model;

public final class PlaceholderHolder {
}
