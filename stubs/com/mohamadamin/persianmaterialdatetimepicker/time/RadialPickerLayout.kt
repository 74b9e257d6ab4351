// Stand-in for the Persian date and time picker library (see utils/PersianCalendar): the type that
// OnTimeSetListener names; the stand-in time picker hands null.
package com.mohamadamin.persianmaterialdatetimepicker.time

/**
 * An empty class, not a view as in the library.
 */
class RadialPickerLayout
