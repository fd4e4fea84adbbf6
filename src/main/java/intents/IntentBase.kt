/*
 * Marker interface shared by intent models such as the payment intent model.
 */
package intents

interface IntentBase
