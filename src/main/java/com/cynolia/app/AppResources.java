/*
 * An empty final class with no members, holding neither state nor behaviour.
 */
package com.cynolia.app;

public final class AppResources
{
}
