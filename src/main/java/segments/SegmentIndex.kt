/*
 * Contract for a segment index. Seven queries take a start, five of them also take an end, and
 * each returns a Long; canHandle and getStartOffset take no arguments, and getDelegate returns a
 * segment URI for an id.
 */
package segments

import manifest.SegmentUri

interface SegmentIndex {
    fun canHandle(): Boolean
    fun getSegmentTimeUs(startMs: Long): Long
    fun getSegmentIndex(startMs: Long, endMs: Long): Long
    fun getSegmentDuration(startMs: Long, endMs: Long): Long
    fun getFirstAvailableIndex(startMs: Long, endMs: Long): Long
    fun getSegmentCount(startMs: Long): Long
    fun getAvailableSegmentCount(startMs: Long, endMs: Long): Long
    fun getDefaultTimestamp(startMs: Long, endMs: Long): Long
    fun getStartOffset(): Long
    fun getDelegate(screenId: Long): SegmentUri
}
