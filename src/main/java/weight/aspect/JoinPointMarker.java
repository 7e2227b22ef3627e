/*
 * Marker type that adds no members to AspectJ's JoinPoint.
 */
package weight.aspect;

import org.aspectj.lang.JoinPoint;

public interface JoinPointMarker extends JoinPoint {}
