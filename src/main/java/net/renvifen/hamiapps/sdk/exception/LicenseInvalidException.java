/*
 * Unchecked exception without a message, so methods may throw it without declaring it.
 */
package net.renvifen.hamiapps.sdk.exception;

public class LicenseInvalidException extends RuntimeException {
}
