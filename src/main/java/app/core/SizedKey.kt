package app.core

/** An [Outcome] (scan sound) given by a tone/sound id. */
class SizedKey(code: Int) : Outcome(code)
