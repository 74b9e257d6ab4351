/*
 * Shapes of a comment and of the service's reply to a post.
 */
package com.solmerix.app.data.model

/** A comment or a question, with the business's answer when it has one. */
data class Comment(val name: String? = null, val text: String? = null, val answer: String? = null)

/** The service's answer to a post: status 0 is accepted, any other comes with a message. */
data class StatusModel(val status: Int? = null, val message: String? = null)

/**
 * Comment posts and reserve posts get their reply in this same shape.
 */
typealias PostCommentModel = StatusModel
