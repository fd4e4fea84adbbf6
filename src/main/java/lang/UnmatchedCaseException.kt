package lang

typealias UnmatchedCaseException = NoWhenBranchMatchedException
