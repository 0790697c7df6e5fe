/*
 * Declares an empty type with no fields, methods or spawn logic.
 */
package ml.eldub.miniatures.types;

public class IronGolem {
}
