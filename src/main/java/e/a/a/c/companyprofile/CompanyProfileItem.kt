/*
 * Holds one list entry: header flag, title and two values.
 */
package e.a.a.c.companyprofile

class CompanyProfileItem(val isHeader: Boolean, val title: String, val value1: String, val value2: String)
