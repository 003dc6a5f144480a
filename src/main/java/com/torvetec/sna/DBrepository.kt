/*
 * Declares an empty class with no members or behavior.
 */
package com.torvetec.sna

class DBrepository {
}
