/*
 * Data classes that Gson fills from the ad JSON. Every field is nullable with a default, so an ad
 * that sends only a title still parses, and the screens hide what is missing.
 */
package com.solmerix.app.data.model

/**
 * The ad as the service sends it. latLng is "lat,lng"; reserveType 0 or null means no reservation,
 * 1 an outside reservation page (reserveUrl) and any other positive type the in-app form.
 */
data class MainData(
    val title: String? = null,
    val groupName: String? = null,
    val description: String? = null,
    val discount: Int? = null,
    val address: String? = null,
    val latLng: String? = null,
    val mobile: List<String>? = null,
    val phones: List<String>? = null,
    val instagram: String? = null,
    val telegram: String? = null,
    val workingHours: List<WorkingHour>? = null,
    val reserveType: Int? = null,
    val reserveUrl: String? = null,
    val articles: List<Article>? = null,
    val certificates: List<Certificate>? = null,
    val amenities: List<Amenity>? = null,
    val photos: List<Photo>? = null,
    val videos: List<Video>? = null,
    val hasEvent: Boolean? = null,
    val eventTitle: String? = null,
    val eventAddress: String? = null,
    val eventDate: String? = null,
    val eventTime: String? = null,
    val eventPhone: String? = null
)

/** One day's hours: dayOfWeek 0 is Sunday, start and end are "HH:mm". */
data class WorkingHour(val dayOfWeek: Int? = null, val start: String? = null, val end: String? = null, val open: Boolean? = null)

/**
 * One item of ArticlesAdapter: a title over its text.
 */
data class Article(val title: String? = null, val text: String? = null)

/**
 * image is whatever Glide is asked to load for the certificate.
 */
data class Certificate(val title: String? = null, val image: String? = null)

data class Amenity(val title: String? = null)

/**
 * Glide loads url into the photo carousel.
 */
data class Photo(val url: String? = null)

/**
 * url is opened with ACTION_VIEW when the video row is tapped.
 */
data class Video(val url: String? = null)
