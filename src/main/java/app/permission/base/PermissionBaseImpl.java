/*
 * Package-private abstract subclass of PermissionBase that declares no members of its own.
 */
package app.permission.base;

abstract class PermissionBaseImpl extends PermissionBase {
}
