#!/usr/bin/env bash
# Rewrites app/di5/Module.kt (app.di5.module), app/di5/FeatureModule.kt (app.di5.featureModule) and
# the module of app/personallist3/BundleInCurrentListContract.kt from the classes in the build that
# are injected somewhere and defined in no other module. Run after classes enter the build.
cd "$(dirname "$0")/.." && mkdir -p target && python3 tools/koin/needed.py > target/koin-needed.txt && python3 tools/koin/write.py
