/*
 * Checked exception carrying no message or data beyond its type.
 */
package net.renvifen.hamiapps.sdk.exception;

public class NoIMEIException extends Exception {
}
