/*
 * Checked exception with no message or fields; only its type carries meaning.
 */
package net.renvifen.hamiapps.sdk.exception;

public class AMNeedUpdateException extends Exception {
}
