package com.sankuai.movie.usercenter.nation

class SelectTypeLambda(private val selected: Boolean) : (HashMap<String, Any>) -> Unit {
    override fun invoke(params: HashMap<String, Any>) {
        params.put("select_type", if (selected) 0 else 1)
    }
}
