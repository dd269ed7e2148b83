package app.api.env

import com.solletec.vrt.and.R

/**
 *
 * Sealed class (similar to enum) to switch between the environment urls.
 *
 */
sealed class EnvironmentConfig {
    abstract val callHomeUrlRes: Int
    abstract val aggregationUrlRes: Int
    abstract val url: String
    abstract val profileName: String
    abstract val bffUrl: String

    enum class Stage(val id: Int) {
        PROD(1),
        STAG(2),
        TEST(3),
        DEVELOP(4),
        LOCAL(5)
    }

    /**
     * Local takes its page url from the caller but shares the development backend, stag
     * aggregation and call-home resources and the dev profile.
     */
    data class Local(override val url: String) : EnvironmentConfig() {
        /**
         * The stage id is private and never read here, so two environments are told apart only by
         * their class and fields.
         */
        private val id = Stage.LOCAL.id
        override val bffUrl = "https://bff-app-dev.sportsnews.example"
        override val aggregationUrlRes = R.string.vualto_stag_aggregation_url
        override val callHomeUrlRes = R.string.call_home_stag_url
        override val profileName = "sporza-site-dev_profile_vt"
    }

    /**
     * Production is the only stage that uses the prod aggregation and call-home resources; its page url
     * still comes from the caller.
     */
    data class Production(override val url: String) : EnvironmentConfig() {
        private val id = Stage.PROD.id
        override val bffUrl = "https://bff-app.sportsnews.example"
        override val aggregationUrlRes = R.string.vualto_prod_aggregation_url
        override val profileName = "sporza-site_profile_vt"
        override val callHomeUrlRes = R.string.call_home_prod_url
    }

    /**
     * Staging and Development are singletons with fixed urls, unlike Local and Prod, which are
     * data classes built per url.
     */
    object Staging : EnvironmentConfig() {
        private val id = Stage.STAG.id
        override val url = "https://stag.sportsnews.example/nl.app/"
        /** A setting, so that a run can point the staging backend at another server (tests: 127.0.0.1). */
        override var bffUrl = "https://bff-app-stag.sportsnews.example"
        override val aggregationUrlRes = R.string.vualto_stag_aggregation_url
        override val profileName = "sporza-site-stag_profile_vt"
        override val callHomeUrlRes = R.string.call_home_stag_url
    }

    object Development : EnvironmentConfig() {
        private val id = Stage.DEVELOP.id
        override val url = "https://dev.sportsnews.example/nl.app/"
        override val bffUrl = "https://bff-app-dev.sportsnews.example"
        override val aggregationUrlRes = R.string.vualto_stag_aggregation_url
        override val profileName = "sporza-site-dev_profile_vt"
        override val callHomeUrlRes = R.string.call_home_stag_url
    }
}
