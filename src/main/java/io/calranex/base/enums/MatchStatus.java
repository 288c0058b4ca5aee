/*
 * Where the viewer stands with a user, from no action to matched.
 */
package io.calranex.base.enums;

public enum MatchStatus {
    NONE, LIKED, SUPERLIKED, MATCHED
}
