/*
 * Empty class that segment indexes hand back from getDelegate.
 */
package manifest

class SegmentUri
