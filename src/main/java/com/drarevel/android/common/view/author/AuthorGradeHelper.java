package com.drarevel.android.common.view.author;

/**
 * 用户等级标识，同 AuthorLevelBinder
 */
public final class AuthorGradeHelper extends AuthorLevelBinder {
}
