/*
 * Database row for a push-notification topic. The companion holds shared preset topics. The
 * instance methods hand off to private helpers that change the Firebase subscription for a
 * language-suffixed topic name and then save the flag. The row is keyed by the topic string, so
 * saving a preset updates the same row each time.
 */
package com.ixnolio.alhaj.model

import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.structure.BaseModel

@Table(name = "topics", database = AppDatabase::class)
class Topic : BaseModel {
    @Column
    var subscribed: Boolean = false
    @Column var name: String = ""
    /**
     * Primary key, so two Topic objects with the same topic string map to one row.
     */
    @PrimaryKey @Column var topic: String = ""
    @Column var type: Int = 0

    constructor() : super()

    constructor(name: String, topic: String, type: Int) : super() {
        this.name = name
        this.topic = topic
        this.type = type
    }

    /**
     * Leaves name empty; only the topic string and type are set.
     */
    constructor(token: String, type: Int) : super() {
        this.topic = token; this.type = type
    }

    fun subscribe(lang : String) {
        subscribe(this, lang)
    }

    fun unSubscribe(lang : String) {
        unsubscribe(this, lang)
    }

    fun isSubscribed(): Boolean {
        return subscribed
    }

    companion object {

        /**
         * Shared instances: subscribe and unSubscribe change and save these same objects.
         */
        val generalTopic = Topic("الاعشاارت العامة", "general", NotificationType.GENERAL.id)
        val newsTopic = Topic("اشعارات الاخبار", "news", 4)
        val foodTopic = Topic("اشعارات الطعام", "food", NotificationType.FOOD.id)
        val campaignersTopic = Topic("اشعارات المتعهدين", "campaigners", NotificationType.CAMPAIGNERS.id)
        val tipsTopic = Topic("اشعارات النصائح", "tips", NotificationType.TIPS.id)


        /**
         * The Firebase name is the topic plus a dot and the language, e.g. "news" with "ar" gives
         * "news.ar". The flag is set and saved at once, before the Firebase task finishes.
         */
        private fun subscribe(topic: Topic, lang: String) {
            FirebaseMessaging.getInstance().subscribeToTopic("${topic.topic}.$lang")
                    .addOnCompleteListener {
                        // the completion result is not handled
                    }

            topic.subscribed = true
            topic.save()
            Log.e("Topic", "++ ${topic.topic}.$lang")
        }

        /**
         * Mirrors subscribe on the same "topic.lang" name, clearing the flag and saving without
         * waiting for the Firebase task.
         */
        private fun unsubscribe(topic: Topic, lang: String) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("${topic.topic}.$lang")
            topic.subscribed = false
            topic.save()
            Log.e("Topic", "-- ${topic.topic}.$lang")
        }
    }
}
