/*
 * Holds a passphrase as a wipeable char array with its evaluated strength. After destroy() wipes
 * and nulls the array, requireValue() throws IllegalArgumentException.
 */
package io.mivezo.domain.account.model

import javax.security.auth.Destroyable
import app.core.ViewBindings.fail
import app.core.wipe
import kotlinx.serialization.Serializable

@Serializable
data class Passphrase(
  private var _value: CharArray?,
  val strength: Strength
) : Destroyable {

  /**
   * Strength is estimated from its own copy of the string's characters. A null estimate goes to
   * fail().
   */
  constructor(
    string: String
  ) : this(
    _value = string.toCharArray(),
    strength = PassphraseStrengthEvaluator.estimateStrength(string.toCharArray()) ?: fail()
  )

  override fun destroy() {
    _value.wipe()
    _value = null
  }

  fun requireValue(): CharArray {
    return requireNotNull(_value)
  }

  @Serializable
  enum class Strength(private val value: Int) {
    WEAK(33),
    MEDIUM(66),
    STRONG(100)
  }
}
