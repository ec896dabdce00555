/*
 * Immutable holder of four strings: name, URL, scan time and syllabus ID.
 */
package com.melvario.modulecourse.data.model

data class PlayVideoInfo constructor(val name: String, val url: String, val scanTime: String, val syllabusId: String)
