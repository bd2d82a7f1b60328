/*
 * Has no fields or methods; every Dictionary still holds one instance.
 */
package com.cyvalin.model;

public class LearningStatus {
}
