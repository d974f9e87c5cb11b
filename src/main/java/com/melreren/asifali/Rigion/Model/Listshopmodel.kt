package com.melreren.asifali.Rigion.Model

/**
 * An entry of the old directory list replies; nothing reads its fields.
 */
class Listshopmodel
