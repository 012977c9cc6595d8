/*
 * Holds twelve Boolean switches for one id: four switches, repeated in three groups (no suffix,
 * SemiActive and InActive). All switches default to false, and data-class equality compares the id
 * and every flag.
 */
package app.elrato.security.chirp

import androidx.annotation.Keep

@Keep
data class Chirp(

  val id: Long,

  var isInactive: Boolean = false,

  var isExternalSpeakerEnable: Boolean = false,

  var isAlarmEnable: Boolean = false,

  var isInternalSpeakerEnable: Boolean = false,

  var isInactiveSemiActive: Boolean = false,

  var isExternalSpeakerEnableSemiActive: Boolean = false,

  var isAlarmEnableSemiActive: Boolean = false,

  var isInternalSpeakerEnableSemiActive: Boolean = false,

  var isInactiveInActive: Boolean = false,

  var isExternalSpeakerEnableInActive: Boolean = false,

  var isAlarmEnableInActive: Boolean = false,

  var isInternalSpeakerEnableInActive: Boolean = false,


  )
