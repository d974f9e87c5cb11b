package com.melreren.asifali.Rigion.Model

/**
 * An entry of the old media list reply; nothing reads its fields.
 */
class TvHomeModel
