/*
 * A BaseRecord subtype that adds no fields of its own.
 */
package app.model;

import base.BaseRecord;

public class EmptyRecord extends BaseRecord {

}
