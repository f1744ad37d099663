/*
 * Base for startup initializers whose create step returns Unit.
 */
package com.drarevel.ktx.scenes.startup

import androidx.startup.Initializer

abstract class InitializerProcess : Initializer<Unit>
