/*
 * Empty marker interface; an object can implement it without adding any members.
 */
package providers

interface ValueProvider
