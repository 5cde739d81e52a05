/*
 * Checked exception with no message or fields; callers tell it apart by type alone.
 */
package net.renvifen.hamiapps.sdk.exception;

public class AMNotFoundException extends Exception {
}
